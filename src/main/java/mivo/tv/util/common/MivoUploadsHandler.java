/*
 * An empty class with no fields or methods, only the implicit constructor.
 */
package mivo.tv.util.common;

public class MivoUploadsHandler {
}
