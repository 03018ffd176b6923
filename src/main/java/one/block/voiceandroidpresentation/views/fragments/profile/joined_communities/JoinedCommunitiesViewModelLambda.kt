/*
 * Defers creation of the joined-communities view model until it is called, capturing everything
 * Koin needs to resolve it. The owner function decides which store holds the model; with an owner
 * like the one ViewModelOwnerLambda builds, the model lives with the fragment. The optional state
 * function supplies a Bundle for saved state, and the qualifier and parameters go straight to
 * Koin.
 */
package one.block.voiceandroidpresentation.views.fragments.profile.joined_communities

import android.os.Bundle
import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

import one.block.voiceandroidpresentation.viewmodels.JoinedCommunitiesViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Obtains the JoinedCommunitiesViewModel for the fragment through Koin when invoked.
class JoinedCommunitiesViewModelLambda : Lambda<JoinedCommunitiesViewModel>, Function0<JoinedCommunitiesViewModel> {
    private val fragment: Fragment
    private val qualifier: Qualifier?
    private val state: Function0<Bundle>?
    private val owner: Function0<ViewModelOwner>
    private val parameters: ParametersDefinition?

    constructor(fragment: Fragment, qualifier: Qualifier?, state: Function0<Bundle>?, owner: Function0<ViewModelOwner>, parameters: ParametersDefinition?) : super(0) {
        this.fragment = fragment
        this.qualifier = qualifier
        this.state = state
        this.owner = owner
        this.parameters = parameters
    }

    override fun invoke(): JoinedCommunitiesViewModel {
        // The class reference tells Koin which definition to resolve; the cast only narrows the
        // generic type.
        return fragment.getViewModel(qualifier, state, owner, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(JoinedCommunitiesViewModel::class.java) as kotlin.reflect.KClass<JoinedCommunitiesViewModel>, parameters)
    }
}
