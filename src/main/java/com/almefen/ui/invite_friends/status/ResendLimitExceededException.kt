/*
 * Marks a resend refused because the invite's canResend flag was false.
 */
package com.almefen.ui.invite_friends.status

class ResendLimitExceededException(
    message: String
) : Throwable(message)
