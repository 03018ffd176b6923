package one.block.voiceandroidpresentation.views.custom.posteditor.toolbar

// Format types offered by the post editor toolbar
enum class PostEditorFormatType{
    /**
     * Types are grouped in threes, each group starting with a NONE state.
     */
    HEADER_NONE,
    HEADER1,
    HEADER2,

    QUOTE_NONE,
    BLOCK_QUOTE,
    PULL_QUOTE,

    LIST_NONE,
    BULLET_LIST,
    NUMBER_LIST
}
