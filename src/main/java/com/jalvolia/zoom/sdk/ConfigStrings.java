/*
 * Sixteen package-wide mutable string slots; three start with short numeric text and the rest
 * start empty, and any code in the package may reassign them.
 */
package com.jalvolia.zoom.sdk;

final class ConfigStrings {
  static String configString1 = "";
  static String configString2 = "";
  static String configString3 = "";
  static String configString4 = "";
  static String configString5 = "";
  static String configString6 = "";
  static String configString7 = "";
  static String configString8 = "93";
  static String configString9 = "12";
  static String configString10 = "";
  static String configString11 = "";
  static String configString12 = "";
  static String configString13 = "13";
  static String configString14 = "";
  static String configString15 = "";
  static String configString16 = "";
}
