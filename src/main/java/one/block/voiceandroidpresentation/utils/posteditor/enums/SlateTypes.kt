/*
 * Maps each kind of Slate node to the string held in a node's type field, so that code can compare
 * a node against a value such as LINK.value.
 */
package one.block.voiceandroidpresentation.utils.posteditor.enums

enum class SlateTypes(var value: String) {
    PARAGRAPH("paragraph"),
    TITLE("title"),
    BLOCKQUOTE("blockquote"),
    LINK("link"),
    VIDEO("video"),
    IMAGE("image"),
    SEPARATOR("separator"),
    TWEET("tweet"),
    CODE("code"),
    LIST("list"),
    ORDEREDLIST("orderedList"),
    LISTITEM("listItem"),
    VOICE("voice")
}
