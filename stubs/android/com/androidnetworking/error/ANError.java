// Stand-in for Fast Android Networking, which no registry serves: the error of a failed download.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(Throwable cause) {
        super(cause.toString(), cause);
    }
}
