package one.block.graphql

import okio.Buffer
import one.block.graphql.type.PostFeedType
import one.block.graphql.type.TimeIntervalType
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A feed response parsed by the generated PostFeedQuery and its fragments, as the feed data source reads it.
 */
class PostFeedQueryTest {

    @Test
    fun parsesPostsAndPageInfoThroughTheFragments() {
        val body = """
            {"data": {"postFeed": {"__typename": "PostFeed",
              "posts": [{"__typename": "PostFeedPost", "post_id": "p1", "category": "news", "slug": "hello",
                "comment_count": 2, "like_count": 5, "short_title": "Hello", "short_content": "First post",
                "image_hash": null, "read_time": 1.5, "liked_by_me": true, "current_sponsor_amount": 0.25,
                "deleted": false, "moderated": false, "moderator_blurred": false,
                "author": {"__typename": "Profile", "account": "alice.acc", "username": "alice", "name": "Alice",
                  "pictureHash": null, "country": "NL"},
                "community": {"__typename": "Community", "communityId": "c1", "communityName": "Makers",
                  "communitySlug": "makers"}}],
              "pageInfo": {"__typename": "PostPaginationInfo", "hasNextPage": true,
                "endCursor": {"__typename": "PostCursor", "account": "alice.acc", "post_id": "p1"}}}}}
        """.trimIndent()

        val query = PostFeedQuery(type = PostFeedType.values().first(), time_interval = TimeIntervalType.values().first())
        val feed = query.parse(Buffer().writeUtf8(body)).data!!.postFeed!!

        val post = feed.posts!!.single().fragments.postFeedPostFragment
        assertEquals("p1", post.post_id)
        assertEquals(5, post.like_count)
        assertEquals(true, post.liked_by_me)
        assertEquals("alice", post.author!!.username)
        assertEquals("Makers", post.community!!.communityName)
        val page = feed.pageInfo!!.fragments.postPaginationInfoFragment
        assertEquals(true, page.hasNextPage)
        assertEquals("p1", page.endCursor!!.post_id)
    }
}
