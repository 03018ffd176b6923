/*
 * Builds a fresh CommunityMemberDataSource for the paging library on each create call, passing on
 * the same community, role filter, scope and repository.
 */
package one.block.voice_android_data.networkDataSource.voice_server.utilities

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import one.block.voice_domain.CommunityRoleV1
import one.block.voice_domain.entities.UserList
import one.block.voice_domain.entities.requests.CoroutineScopeRequest
import one.block.voice_domain.entities.responses.CommunityMembersAPIResponse
import one.block.voice_domain.interfaces.IRepository

class CommunityMemberDataSourceFactory(
  private val request: CoroutineScopeRequest,
  private val repository: IRepository,
  private val communityId: String,
  private val membersType: CommunityRoleV1?
) :
  DataSource.Factory<CommunityMembersAPIResponse, UserList>() {

  private val communityMembers = MutableLiveData<CommunityMemberDataSource>()

  override fun create(): DataSource<CommunityMembersAPIResponse, UserList> {
    val dataSource = CommunityMemberDataSource(
      communityId,
      request,
      membersType,
      repository
    )
    // postValue may be called off the main thread; observers of the LiveData receive the newest
    // source later, on the main thread.
    communityMembers.postValue(dataSource)

    return dataSource
  }
}
