/*
 * Maps integer codes to community roles; tabList rebuilds MANAGER, AUTHOR, READER on each read.
 */
package one.block.voice_domain

enum class CommunityRoleV1(val value: Int) {
    AUTHOR(2),
    READER(3),
    MANAGER(1),
    UNKNOWN(4);

    companion object {
        /**
         * Only 1, 2 and 3 map to roles; null, 4 and any other value give null, so UNKNOWN is never
         * returned.
         */
        fun fromValue(fromValue: Int?): CommunityRoleV1? {
            return when {
                fromValue == null -> null
                fromValue == MANAGER.value -> MANAGER
                fromValue == AUTHOR.value -> AUTHOR
                fromValue == READER.value -> READER
                else -> null
            }
        }
        val tabList: List<CommunityRoleV1>
            get() = listOf(
                MANAGER,
                CommunityRoleV1.AUTHOR,
                READER
            )
    }
}
