package app.activity.coroutines;

// Always answers false; the supplied function is never invoked.
public final class AlwaysFalseCallback implements l.r.x.c.b {
    /**
     * The argument is dropped, not stored, so nothing here can call it.
     */
    public AlwaysFalseCallback(m.n.b.a onBackPressed) {
    }

    @Override
    public final boolean a() {
        Boolean result = Boolean.FALSE;
        m.n.c.g_2.b(result, "invoke(...)");
        return result;
    }
}
