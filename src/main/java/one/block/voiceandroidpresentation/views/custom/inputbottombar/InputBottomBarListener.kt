package one.block.voiceandroidpresentation.views.custom.inputbottombar

interface InputBottomBarListener {

    /**
     * Action button pressed, the caller will need to use the text
     *
     * @param inputText string input by the user
     */
    fun onActionPressed(inputText: String)
}
