// Stand-in for the school safety app's web server: a failed answer, sent as {"State":state,"Message":message,"Data":data}.
package server;

public class Fail extends Exception {
    public final int state;
    public final Object data;

    public Fail(int state, String message) {
        this(state, message, "");
    }

    public Fail(int state, String message, Object data) {
        super(message);
        this.state = state;
        this.data = data;
    }
}
