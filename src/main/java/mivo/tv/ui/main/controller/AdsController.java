/*
 * Declares an empty controller class with no state or behavior.
 */
package mivo.tv.ui.main.controller;

public class AdsController {
}
