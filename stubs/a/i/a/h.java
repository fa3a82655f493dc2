// Bridge: the shrunk support Fragment name, served by the platform Fragment (not support-v4 code).
package a.i.a;

/** Fragment under its shrunk name. */
public class h extends android.app.Fragment {
}
