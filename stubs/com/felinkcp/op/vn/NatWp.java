package com.felinkcp.op.vn;

/**
 * Stand-in for the Mobovee offer SDK's response listener, under its short (ProGuard) name; a()
 * is success, a(int) an error (see {@link com.felinkcp.lvo.NVvk}).
 */
public interface NatWp {
    void a();

    void a(int errorCode);
}
