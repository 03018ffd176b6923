/*
 * Produces an HTML fragment that renders one tweet through the Twitter widgets script. A style
 * block sets the tweet container's width. An onload script reads the tweet id back from the div's
 * tweetID attribute, calls createTweet with that id, and then hides the rendered tweet's footer.
 */
package one.block.voiceandroidpresentation.utils.posteditor.embedcreators

import android.text.TextUtils

class TwitterEmbedCreator {
    companion object {
        const val TWEET_EMBED_TEMPLATE = "<style>\n" +
            "\n" +
            "  #tweet {\n" +
            "    width: %s !important;\n" +
            "  }\n" +
            "\n" +
            "  #tweet iframe {\n" +
            "    border: none !important;\n" +
            "    box-shadow: none !important;\n" +
            "  }\n" +
            "\n" +
            "</style>\n" +
            "\n" +
            "<div id=\"tweet\" tweetID=\"%s\"></div>\n" +
            "\n" +
            "<script sync src=\"https://platform.twitter.com/widgets.js\"></script>\n" +
            "\n" +
            "<script>\n" +
            "\n" +
            "  window.onload = (function(){\n" +
            "\n" +
            "    var tweet = document.getElementById(\"tweet\");\n" +
            "    var id = tweet.getAttribute(\"tweetID\");\n" +
            "\n" +
            "    twttr.widgets.createTweet(\n" +
            "      id, tweet, \n" +
            "      {\n" +
            "        conversation : 'none',    // or all\n" +
            "        cards        : 'hidden',  // or visible \n" +
            "        linkColor    : '#cc0000', // default is blue\n" +
            "        theme        : 'light'    // or dark\n" +
            "      })\n" +
            "    .then (function (el) {\n" +
            "      el.contentDocument.querySelector(\".footer\").style.display = \"none\";\n" +
            "    });\n" +
            "\n" +
            "  });\n" +
            "\n" +
            "</script>"

        /**
         * Both values are HTML-escaped and filled in template order. Width goes into the CSS rule
         * and tweetID into the div attribute. Width must carry its own unit, such as "300px",
         * because the template adds none.
         */
        fun getEmbed(width: String, tweetID: String): String {
            return String.format(
                TWEET_EMBED_TEMPLATE,
                TextUtils.htmlEncode(width),
                TextUtils.htmlEncode(tweetID)
            )
        }
    }
}
