package standin;

/**
 * Reads back what the engine stand-in (libglf, stubs/native) has done: every call it printed, one per line, in
 * order. The library must already be loaded (Game.onCreate loads it).
 */
public final class EngineLog {
    public static native String calls();
}
