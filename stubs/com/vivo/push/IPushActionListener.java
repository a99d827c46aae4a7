// Stand-in for vivo push (com.vivo.push, not served): told the state once push is turned on.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
