package one.block.voice_domain.interfaces.framework

/**
 * Lets background work check whether main navigation is hidden.
 */
interface ILifeCycleHelper {
    /**
     * Determine if backGround process should be concretely stopped so ready for torchDown.
     * MainNavigation is covered if not visible and has top level destination
     * */
    val isMainNavigationOnBackground: Boolean
}
