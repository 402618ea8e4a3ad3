/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package mivo.tv.ui.inapp.controller;

public class MivoInAppController {
}
