/*
 * Parses Slate content from a string into SlateNode objects with Gson. The string is first parsed
 * as a JSON array. Each element is then mapped to a SlateNode in turn, so the list keeps the
 * array's order.
 */
package one.block.voiceandroidpresentation.utils.slate

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonParser

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.ErrorManager
import one.block.voiceandroidpresentation.utils.posteditor.models.SlateNode

fun String.toArrayOfSlateNodes(): ArrayList<SlateNode> {
    val slateParagraphs = arrayListOf<SlateNode>()
    val slateArray = convertSlateAPIContentToJSONArray(this)
    if (!slateArray.isJsonNull) {
        val gson = GsonBuilder().create()
        slateArray.forEach {
            val slateParagraph = gson.fromJson(it, SlateNode::class.java)
            slateParagraphs.add(slateParagraph)
        }
    }
    return slateParagraphs
}

/**
 * Any parse error is logged and yields an empty array, including content that is valid JSON but
 * not an array. The caller then returns an empty list.
 */
private fun convertSlateAPIContentToJSONArray(content: String): JsonArray {
    var jsonArray: JsonArray? = null
    try {
        val jsonParser = JsonParser()
        jsonArray = jsonParser.parse(content).asJsonArray
    } catch (e: Exception) {
        ErrorManager.logError(
            ErrorModel(
                "SLATE_CONTENT_JSON_FORMAT_ERROR_CODE",
                e,
                "Parsing slate JSON caused an exception"
            )
        )
    }
    return jsonArray ?: JsonArray()
}
