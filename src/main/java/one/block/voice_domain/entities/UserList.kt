/*
 * Models rows of a user list, each tagged with a RowType.
 */
package one.block.voice_domain.entities

import one.block.voice_domain.CommunityRoleV1

sealed class UserList(val rowType: RowType) {
    data class User(
        val name: String,
        val username: String,
        val account: String,
        val imageUri: String?
    ) : UserList(RowType.User)

    class Header : UserList(RowType.Header)
    class EmptyList : UserList(RowType.Empty)
    /**
     * Community variants share the Header and Empty row types, told apart only by their role.
     */
    data class CommunityHeader(val roleV1: CommunityRoleV1) : UserList(RowType.Header)
    data class CommunityEmptyList(val roleV1: CommunityRoleV1) : UserList(RowType.Empty)
}
