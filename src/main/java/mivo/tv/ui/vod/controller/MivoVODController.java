/*
 * Declares an empty controller class with no fields or methods.
 */
package mivo.tv.ui.vod.controller;

public class MivoVODController {
}
