/*
 * Callback with a single no-argument hook for sound pool initialisation.
 */
package drum.pads.machine.interfaces.callbacks;

public interface ISoundPoolCallback {
    void onInited();
}
