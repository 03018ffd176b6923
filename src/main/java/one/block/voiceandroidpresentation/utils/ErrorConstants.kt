/*
 * String constants for fragment error handling. Each code is paired with a message: one for
 * requireContext failing because the fragment is detached, one for the fragment not being hosted
 * by MainActivity, and one for exceptions in onCreateView.
 */
package one.block.voiceandroidpresentation.utils

class ErrorConstants {
    companion object {
        const val FRAGMENT_REQUIRE_CONTEXT_ILLEGALSTATE_EXCEPTION_ERROR_CODE =
            "FRAGMENT_REQUIRE_CONTEXT_ILLEGALSTATE_EXCEPTION_ERROR_CODE"
        const val FRAGMENT_REQUIRE_CONTEXT_ILLEGALSTATE_EXCEPTION_ERROR_CODE_MSG =
            "calling requireContext threw IllegalStateException because the fragment is not currently attached into its host!"
        const val GET_MAIN_ACTIVITY_NOT_BEING_HOSTED_BY_MAIN_ACTIVITY_EXCEPTION =
            "The fragment is not being hosted by MainActivity."
        const val FRAGMENT_ON_CREATE_EXCEPTION_ERROR_CODE =
            "FRAGMENT_ON_CREATE_EXCEPTION_ERROR_CODE"
        const val FRAGMENT_ON_CREATE_EXCEPTION_ERROR_DEUGGAGLE_MSG =
            "onCreateView method of a fragment get exception!"
    }
}
