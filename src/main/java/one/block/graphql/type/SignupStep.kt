package one.block.graphql.type

/**
 * All the states user can be in when it comes to signing up for the app.
 */
enum class SignupStep(val rawValue: String) {
  HUMANSIGNUPSTARTED("HumanSignupStarted"),

  HUMANSIGNUPENROLLED("HumanSignupEnrolled"),

  HUMANSIGNUPPOSSIBLEDUPLICATE("HumanSignupPossibleDuplicate"),

  HUMANSIGNUPCONFIRMEDDUPLICATE("HumanSignupConfirmedDuplicate"),

  HUMANSIGNUPCOMPLETE("HumanSignupComplete"),

  KYCSIGNUPSTARTED("KYCSignupStarted"),

  KYCSIGNUPPHONEVERIFIED("KYCSignupPhoneVerified"),

  KYCSIGNUPIDINITIATED("KYCSignupIDInitiated"),

  KYCSIGNUPIDVERIFIED("KYCSignupIDVerified"),

  KYCSIGNUPCOMPLETE("KYCSignupComplete"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching compares against rawValue, whose casing differs from the constant names, for
     * example "KYCSignupIDVerified" for KYCSIGNUPIDVERIFIED; unmatched values yield UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SignupStep {
      for (`value` in values()) {
        if (`value`.rawValue == rawValue) return `value`
      }
      return UNKNOWN__
    }
  }
}
