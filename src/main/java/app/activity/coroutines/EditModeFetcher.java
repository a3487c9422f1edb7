package app.activity.coroutines;

import app.data.AppDaoImpl;
import app.data.EditMode;

import g.a.x;

import m.j;
import m.n.b.p;

// Reads the edit mode from the database.
@m.l.j.a.e(c = "com.obbelix.linkscreenapp.activity.MainActivityViewModel$getEditMode$2", f = "MainActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class EditModeFetcher extends m.l.j.a.h implements p<x, m.l.d_2<? super EditMode>, Object> {

    public x scope;
    public final MainActivityViewModel viewModel;

    @Override
    public final Object b(Object value, Object continuation) {
        m.l.d_2 completion = (m.l.d_2) continuation;
        m.n.c.g_2.e(completion, "completion");
        MainActivityViewModel model = viewModel;
        completion.g();
        d.d.a.a.a.c0(j.a);
        return ((AppDaoImpl) model.database).getEditMode();
    }

    @Override
    public final Object h(Object value) {
        d.d.a.a.a.c0(value);
        // Returns null when edit_mode_table holds no row; only its first row is read.
        return ((AppDaoImpl) viewModel.database).getEditMode();
    }

    public EditModeFetcher(MainActivityViewModel viewModel, m.l.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    // Each copy shares the same view model; the scope comes from value, which must be an x or the
    // cast throws.
    @Override
    public final m.l.d_2<j> e(Object value, m.l.d_2<?> completion) {
        m.n.c.g_2.e(completion, "completion");
        EditModeFetcher coroutine = new EditModeFetcher(viewModel, completion);
        coroutine.scope = (x) value;
        return (m.l.d_2<j>) (m.l.d_2) coroutine;
    }
}
