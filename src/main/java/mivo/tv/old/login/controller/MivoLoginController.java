/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package mivo.tv.old.login.controller;

public class MivoLoginController{

}
