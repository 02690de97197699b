package netscape.javascript;

/**
 * Thrown by the operations of JSObject.
 */
public class JSException extends RuntimeException {

    public JSException() {
       super();
    }

    public JSException(String message) {
       super(message);
    }
}
