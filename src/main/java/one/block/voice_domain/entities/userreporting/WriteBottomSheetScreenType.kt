/*
 * Maps integer codes to bottom-sheet screen types, and any unknown code falls back to
 * UNIMPLEMENTED.
 */
package one.block.voice_domain.entities.userreporting

enum class WriteBottomSheetScreenType(val value: Int) {
    USER_REPORTING_OTHER(0),
    USER_REPORTING_CATEGORY(1),
    UNIMPLEMENTED(2);

    companion object {
        /**
         * For example, 1 gives USER_REPORTING_CATEGORY, while both 2 and 7 give UNIMPLEMENTED.
         */
        fun fromValue(fromValue: Int): WriteBottomSheetScreenType {
            return when (fromValue) {
                USER_REPORTING_OTHER.value -> USER_REPORTING_OTHER
                USER_REPORTING_CATEGORY.value -> USER_REPORTING_CATEGORY
                else -> UNIMPLEMENTED
            }
        }
    }
}
