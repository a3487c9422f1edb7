package app.activity.coroutines;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.data.AppDao;
import app.data.AppDaoImpl;
import app.data.EditMode;
import app.data.SettingsPassword;

import g.a.a.m_2;
import g.a.g0;
import g.a.k_2;
import g.a.t;
import g.a.x;

import m.j;
import m.n.b.p;

// Runs the database work of the main activity on coroutines.
public final class MainActivityViewModel extends l.o.a {
    public final AppDao database;

    public k_2 job;

    public final x scope;

    public final LiveData<SettingsPassword> passwordLive;

    public MainActivityViewModel(AppDao database, Application application) {
        super(application);
        m.n.c.g_2.e(database, "database");
        m.n.c.g_2.e(application, "application");
        this.database = database;

        // The job must exist before the scope is built from it, and a() later acts on this same
        // job.
        this.job = d.d.a.a.a.b(null, 1, null);
        t dispatcher = g0.a;
        this.scope = d.d.a.a.a.a(m_2.b.plus(this.job));
        // Read once here; the cast means any AppDao other than AppDaoImpl fails with
        // ClassCastException.
        this.passwordLive = ((AppDaoImpl) database).getPassword();
    }

    /**
     * Completes with null when the edit mode table has no row.
     */
    public final Object getEditMode(m.l.d_2<? super EditMode> continuation) {
        return d.d.a.a.a.g0(g0.b_3, new EditModeFetcher(this, null), continuation);
    }

    @m.l.j.a.e(c = "com.obbelix.linkscreenapp.activity.MainActivityViewModel$updateEditMode$2", f = "MainActivityViewModel.kt", l = {}, m = "invokeSuspend")
    private final class EditModeUpdateCoroutine extends m.l.j.a.h implements p<x, m.l.d_2<? super j>, Object> {

        public x scope;
        private final EditMode editMode;

        @Override
        public final Object b(Object value, Object continuation) {
            m.l.d_2 completion = (m.l.d_2) continuation;
            m.n.c.g_2.e(completion, "completion");
            MainActivityViewModel viewModel = MainActivityViewModel.this;
            EditMode mode = editMode;
            completion.g();
            j unit = j.a;
            d.d.a.a.a.c0(unit);
            ((AppDaoImpl) viewModel.database).updateEditMode(mode);
            return unit;
        }

        @Override
        public final Object h(Object value) {
            d.d.a.a.a.c0(value);
            AppDao dao = MainActivityViewModel.this.database;
            ((AppDaoImpl) dao).updateEditMode(editMode);
            return j.a;
        }

        EditModeUpdateCoroutine(EditMode editMode, m.l.d_2 continuation) {
            super(2, continuation);
            this.editMode = editMode;
        }

        // Builds a fresh copy bound to the given completion, carrying over the same edit mode and
        // taking the scope from value.
        @Override
        public final m.l.d_2<j> e(Object value, m.l.d_2<?> completion) {
            m.n.c.g_2.e(completion, "completion");
            EditModeUpdateCoroutine coroutine = new EditModeUpdateCoroutine(editMode, completion);
            coroutine.scope = (x) value;
            return (m.l.d_2<j>) (m.l.d_2) coroutine;
        }
    }

    /**
     * A COROUTINE_SUSPENDED result is passed back unchanged so the caller suspends; any other
     * result becomes j.a.
     */
    public final Object updateEditMode(EditMode editMode, m.l.d_2<? super j> continuation) {
        Object result = d.d.a.a.a.g0(g0.b_3, new EditModeUpdateCoroutine(editMode, null), continuation);
        if (result == m.l.i.a.COROUTINE_SUSPENDED) {
            return result;
        }
        return j.a;
    }

    @Override
    public void a() {
        d.d.a.a.a.h(this.job, null, 1, null);
    }
}
