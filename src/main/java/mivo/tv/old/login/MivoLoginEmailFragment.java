/*
 * Empty class with no fields or methods, so it holds no state or behavior.
 */
package mivo.tv.old.login;

public class MivoLoginEmailFragment {
}
