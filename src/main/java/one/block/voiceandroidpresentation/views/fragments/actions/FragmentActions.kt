/*
 * Contract for a fragment that exposes a primary action and a secondary action for others to
 * trigger.
 */
package one.block.voiceandroidpresentation.views.fragments.actions

interface FragmentActions {

    fun activatePrimaryAction()

    fun activateSecondaryAction()
}
