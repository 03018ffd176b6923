/*
 * Pages a community's members, optionally filtered by role, out of the repository into UserList
 * rows for an Android paging list. Each load runs as a coroutine in the request's executor scope
 * and passes its rows to the paging callback. The whole API response is used as the next-page key,
 * so its hasNextPage, offset and limit drive the following request. The first page is grouped
 * under one header per role, or replaced by a single empty-list row. Later pages add members
 * without headers, and loading backwards does nothing.
 */
package one.block.voice_android_data.networkDataSource.voice_server.utilities

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.launch
import one.block.voice_domain.CommunityMember
import one.block.voice_domain.CommunityRoleV1
import one.block.voice_domain.entities.UserList
import one.block.voice_domain.entities.requests.CoroutineScopeRequest
import one.block.voice_domain.entities.responses.CommunityMembersAPIResponse
import one.block.voice_domain.interfaces.IRepository

class CommunityMemberDataSource(
  private val communityId: String,
  private val request: CoroutineScopeRequest,
  private val membersType: CommunityRoleV1?,
  private val repository: IRepository
) : PageKeyedDataSource<CommunityMembersAPIResponse, UserList>() {

  override fun loadInitial(
    params: LoadInitialParams<CommunityMembersAPIResponse>,
    callback:
    LoadInitialCallback<CommunityMembersAPIResponse, UserList>
  ) {
    request.executorScope.launch {
      val response = repository.getPagedCommunityMembers(
        communityId,
        membersType,
        0,
        20
      )
      // An empty first page yields one CommunityEmptyList row, using READER when no role filter
      // was given.
      if (response.members.isNotEmpty()) {
        val initialData = buildStickyListWithHeader(response.members)
        callback.onResult(initialData, null, response)
      } else {
        callback.onResult(listOf(UserList.CommunityEmptyList(membersType ?: CommunityRoleV1.READER)), null, response)
      }
    }
  }

  private fun buildStickyListWithHeader(members: List<CommunityMember>): List<UserList> {
    // groupBy keeps the order in which roles first appear. For example, members with roles A, B, A
    // give header A, its two users, then header B and its user.
    val groupedInfo = members.groupBy { it.memberAccessRole }
    val returningList: MutableList<UserList> = mutableListOf()
    groupedInfo.forEach { group ->
      returningList.add(UserList.CommunityHeader(group.key ?: CommunityRoleV1.READER))
      returningList.addAll(group.value.map {
        // Null text fields become empty strings, and the picture link stays null when there is no
        // picture hash.
        UserList.User(it.name ?: "", it.username ?: "",it.account ?: "", it.pictureHash?.run {buildImageLink(this)})
      })
    }
    return returningList
  }

  private fun buildStickyListWithOutHeader(members: List<CommunityMember>): List<UserList> {
    val groupedInfo = members.groupBy { it.memberAccessRole }
    val returningList: MutableList<UserList> = mutableListOf()
    groupedInfo.forEach { group ->
      returningList.addAll(group.value.map {
        UserList.User(it.name ?: "", it.username ?: "",it.account ?: "", it.pictureHash?.run {buildImageLink(this)})
      })
    }
    return returningList
  }

  private fun buildImageLink(key: String): String {
    return repository.buildImagePath(key)
  }

  override fun loadBefore(
    params: LoadParams<CommunityMembersAPIResponse>,
    callback: LoadCallback<CommunityMembersAPIResponse, UserList>
  ) {
    // intentional blank implementation, reverse paging not supported
  }

  override fun loadAfter(
    params: LoadParams<CommunityMembersAPIResponse>,
    callback: LoadCallback<CommunityMembersAPIResponse, UserList>
  ) {
    // When hasNextPage is false the callback is never called, so no further page is delivered.
    if (params.key.hasNextPage) {
      request.executorScope.launch {
        val offset = params.key.offset
        val limit = params.key.limit
        val response = repository.getPagedCommunityMembers(
          communityId,
          membersType,
          offset,
          limit
        )
        val append = buildStickyListWithOutHeader(response.members)
        callback.onResult(append, response)
      }
    }
  }
}
