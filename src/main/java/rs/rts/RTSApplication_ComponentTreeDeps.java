/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package rs.rts;

public final class RTSApplication_ComponentTreeDeps {
}
