/*
 * Declares an empty login controller class with no fields or methods.
 */
package mivo.tv.ui.login.controller;

public class MivoLoginController {

}
