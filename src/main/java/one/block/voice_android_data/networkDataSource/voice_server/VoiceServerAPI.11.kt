package one.block.voice_android_data.networkDataSource.voice_server

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import one.block.graphql.CommunityDetailQuery
import one.block.graphql.FullCommunityDetailMembersQuery
import one.block.graphql.PagedCommunityFeedQuery
import one.block.graphql.SimpleCommunityDetailMembersQuery
import one.block.graphql.type.OffsetPageInfoInput
import one.block.voice_android_data.networkDataSource.voice_server.errors.CommunityDetailMemberNullResponseError
import one.block.voice_android_data.networkDataSource.voice_server.errors.CommunityDetailNullResponseError
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainCommunity
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toDomainCommunityMemberList
import one.block.voice_android_data.networkDataSource.voice_server.utilities.toGraphQlObject
import one.block.voice_domain.Community
import one.block.voice_domain.CommunityMemberFeed
import one.block.voice_domain.CommunityRoleV1
import one.block.voice_domain.entities.CommunityAccessRole
import one.block.voice_domain.entities.responses.CommunityMembersAPIResponse
import one.block.voice_domain.entities.responses.DiscoverCommunityAPIResponse
import one.block.voice_domain.interfaces.INetworkDataSource
import org.koin.core.KoinComponent
import java.util.concurrent.CancellationException

// Loads communities, community details and community member lists through the Apollo client,
// mapping responses to domain objects and turning failures into the matching errors.
open class VoiceServerAPI : INetworkDataSource, KoinComponent {

    companion object

    override suspend fun getPagedCommunities(
        filter: String?,
        pageNumber: Int,
        pageSize: Int,
        role: CommunityAccessRole?
    ): DiscoverCommunityAPIResponse {
        // Both the offset and the limit are passed to the server exactly as given, so pageNumber
        // is not turned into an item count here.
        val apolloClient = apolloClient

        val result = apolloClient
            .query(
                PagedCommunityFeedQuery(
                    keyword = Input.fromNullable(filter),
                    accessibleUserRole = Input.fromNullable(role?.toGraphQlObject()),
                    pageInfo = Input.fromNullable(
                        OffsetPageInfoInput(
                            offset = Input.fromNullable(pageNumber),
                            limit = Input.fromNullable(pageSize)
                        )
                    )
                )
            )
            .await()
        // A missing data, feed or communities list yields the feed null-response error, while an
        // empty list still builds a response with no communities.
        return result.data?.communityFeed?.communities?.map {
            // A null community entry in the list makes the non-null assertion throw; this method
            // has no catch, so that exception reaches the caller unwrapped.
            it!!.fragments.discoverCommunityFragment.toDomainCommunity()
        }
            ?.let {
                DiscoverCommunityAPIResponse(
                    it,
                    result.data?.communityFeed?.hasNextPage ?: false,
                    result.data?.communityFeed?.pageInfo?.fragments?.pageInfoFragment?.offset
                        ?: 0,
                    result.data?.communityFeed?.pageInfo?.fragments?.pageInfoFragment?.limit
                        ?: pageSize
                )
            }
            ?: throw buildCommunitiesFeedNullResponseError()
    }

    override suspend fun getCommunityDetail(orgID: String?, communityID: String?): Community {
        try {
            // A null orgID or communityID is sent to the server as an explicit null value, not
            // left out of the query.
            val result = apolloClient.query(
                CommunityDetailQuery(
                    Input.fromNullable(orgID),
                    Input.fromNullable(communityID)
                )
            ).await()
            val community = result.data?.community

            val mappedCommunity = community?.toDomainCommunity()
            return mappedCommunity ?: throw buildCommunityDetailNullResponseError()
        } catch (e: CancellationException) {
            // Coroutine cancellation is rethrown untouched so the caller's scope sees a normal
            // cancellation; the catch-all below would otherwise wrap it in a generic error.
            throw e
        } catch (e: CommunityDetailNullResponseError) {
            // The null-response error is thrown inside this try, so it is rethrown as is rather
            // than being wrapped as a generic error.
            throw e
        } catch (e: Throwable) {
            // Every other failure, such as network, parsing or mapping errors, is reported as one
            // generic community-detail error that carries the cause.
            throw buildCommunityDetailGenericError(e)
        }
    }

    override suspend fun getCommunityMemberFeed(communityId: String): CommunityMemberFeed {
        try {
            val result = apolloClient.query(
                SimpleCommunityDetailMembersQuery(communityId)
            ).await()
            return result.data?.communityMemberFeed?.toDomainCommunityMemberList()
                ?: throw buildCommunityDetailMemberNullResponseError()
        } catch (e: CancellationException) {
            // Cancellation is let through so a cancelled coroutine is not reported as a
            // member-load error.
            throw e
        } catch (e: CommunityDetailMemberNullResponseError) {
            // Rethrown directly so the null-response case stays apart from transport failures,
            // which are wrapped below.
            throw e
        } catch (e: Throwable) {
            throw buildCommunityMemberGenericError(e)
        }
    }

    override suspend fun getCommunityMembersDetails(
        communityId: String,
        selectedRole: CommunityRoleV1?,
        pageNo: Int,
        pageSize: Int
    ): CommunityMembersAPIResponse {
        try {
            val result = apolloClient.query(
                FullCommunityDetailMembersQuery(
                    communityId = communityId,
                    pageInfo = Input.fromNullable(
                        OffsetPageInfoInput(
                            offset = Input.fromNullable(pageNo),
                            limit = Input.fromNullable(pageSize)
                        )
                    ),
                    communityRole = Input.fromNullable(selectedRole?.toGraphQlObject())
                )
            ).await()
            // If the mapped member list is null, the member null-response error is thrown; it
            // passes through the catch below unchanged.
            val communityFeed = result.data?.communityMemberFeed?.toDomainCommunityMemberList()
                ?: throw buildCommunityDetailMemberNullResponseError()
            return CommunityMembersAPIResponse(
                communityMembers = communityFeed,
                hasNextPage = result.data?.communityMemberFeed?.hasNextPage ?: false,
                pageNo = result.data?.communityMemberFeed?.pageInfo?.fragments?.pageInfoFragment?.offset
                    ?: 0,
                pageSize = result.data?.communityMemberFeed?.pageInfo?.fragments?.pageInfoFragment?.limit
                    ?: pageSize
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: CommunityDetailMemberNullResponseError) {
            throw e
        } catch (e: Throwable) {
            throw buildCommunityMemberGenericError(e)
        }
    }
}
