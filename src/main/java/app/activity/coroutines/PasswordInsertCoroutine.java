package app.activity.coroutines;

import app.data.AppDao;
import app.data.AppDaoImpl;
import app.data.SettingsPassword;

import g.a.x;

import m.j;
import m.n.b.p;

// Inserts the given settings password.
@m.l.j.a.e(c = "com.obbelix.linkscreenapp.activity.MainActivityViewModel$insertPassword$2", f = "MainActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class PasswordInsertCoroutine extends m.l.j.a.h implements p<x, m.l.d_2<? super j>, Object> {

    public x scope;
    public final MainActivityViewModel viewModel;
    // Captured at construction; each copy made by e holds the same object.
    public final SettingsPassword passwordEntity;

    @Override
    public final Object b(Object value, Object continuation) {
        m.l.d_2 completion = (m.l.d_2) continuation;
        m.n.c.g_2.e(completion, "completion");
        MainActivityViewModel model = this.viewModel;
        SettingsPassword password = this.passwordEntity;
        completion.g();
        j unit = j.a;
        d.d.a.a.a.c0(unit);
        ((AppDaoImpl) model.database).insertPassword(password);
        return unit;
    }

    @Override
    public final Object h(Object value) {
        d.d.a.a.a.c0(value);
        // The cast requires the DAO to be AppDaoImpl, else ClassCastException.
        AppDao dao = viewModel.database;
        SettingsPassword password = this.passwordEntity;
        ((AppDaoImpl) dao).insertPassword(password);
        return j.a;
    }

    public PasswordInsertCoroutine(MainActivityViewModel viewModel, SettingsPassword passwordEntity, m.l.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.passwordEntity = passwordEntity;
    }

    @Override
    public final m.l.d_2<j> e(Object value, m.l.d_2<?> completion) {
        m.n.c.g_2.e(completion, "completion");
        PasswordInsertCoroutine coroutine = new PasswordInsertCoroutine(viewModel, passwordEntity, completion);
        coroutine.scope = (x) value;
        return (m.l.d_2<j>) (m.l.d_2) coroutine;
    }
}
