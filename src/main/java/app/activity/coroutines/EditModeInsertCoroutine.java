package app.activity.coroutines;

import app.data.AppDao;
import app.data.AppDaoImpl;
import app.data.EditMode;

import g.a.x;

import m.j;
import m.n.b.p;
import m.n.c.n;

// Inserts the edit mode held by the reference.
@m.l.j.a.e(c = "com.obbelix.linkscreenapp.activity.MainActivityViewModel$insertEditMode$2", f = "MainActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class EditModeInsertCoroutine extends m.l.j.a.h implements p<x, m.l.d_2<? super j>, Object> {
    public x scope;
    public final MainActivityViewModel viewModel;
    // Holds the entity by reference; its e field is read when the body runs, not when the
    // coroutine is built.
    public final n editModeRef;

    @Override
    public final Object b(Object value, Object continuation) {
        m.l.d_2 completion = (m.l.d_2) continuation;
        m.n.c.g_2.e(completion, "completion");
        MainActivityViewModel model = this.viewModel;
        n ref = this.editModeRef;
        completion.g();
        j unit = j.a;
        d.d.a.a.a.c0(unit);
        AppDao dao = model.database;
        EditMode editMode = (EditMode) ref.e;
        ((AppDaoImpl) dao).insertEditMode(editMode);
        return unit;
    }

    @Override
    public final Object h(Object value) {
        d.d.a.a.a.c0(value);
        AppDao dao = viewModel.database;
        // A non-EditMode in e fails the cast; an id of 0 is inserted as NULL by the insert
        // statement.
        EditMode editMode = (EditMode) editModeRef.e;
        ((AppDaoImpl) dao).insertEditMode(editMode);
        return j.a;
    }

    public EditModeInsertCoroutine(MainActivityViewModel viewModel, n editModeRef, m.l.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.editModeRef = editModeRef;
    }

    @Override
    public final m.l.d_2<j> e(Object value, m.l.d_2<?> completion) {
        m.n.c.g_2.e(completion, "completion");
        // Copies share the one reference, so a change to e before running is seen by every copy.
        EditModeInsertCoroutine coroutine = new EditModeInsertCoroutine(this.viewModel, this.editModeRef, completion);
        coroutine.scope = (x) value;
        return (m.l.d_2<j>) (m.l.d_2) coroutine;
    }
}
