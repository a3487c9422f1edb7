/*
 * Stores an EditMode through the DAO's insertEditMode as a coroutine body for the settings view
 * model. The mode is read from a shared Ref.ObjectRef when the body runs, not copied at
 * construction, so whatever the ref holds at that moment is what gets inserted. invokeSuspend and
 * invoke do the same insert; create passes the view model and the same ref into a new instance.
 */
package app.settings.handlers;

import app.data.AppDaoImpl;
import app.data.AppDatabase;
import app.data.EditMode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.obbelix.linkscreenapp.fragment.settings.SettingsViewModel$insertEditMode$2", f =  "SettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class InsertEditModeCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object>
{
    public final SettingsViewModel viewModel;
    // Shared holder for the mode to insert; its element must be an EditMode or null, since it is
    // cast on use.
    public final Ref.ObjectRef editModeRef;
    public CoroutineScope scope;
    public Object invokeSuspend(Object result)
    {
        ResultKt.throwOnFailure(result);
        AppDatabase db = this.viewModel.database;
        EditMode mode = (EditMode)this.editModeRef.element;
        AppDaoImpl dao = (AppDaoImpl) db;
        dao.insertEditMode(mode);
        return Unit.INSTANCE;
    }

    // Performs the insert directly with Unit as the prior result instead of going through create;
    // the scope argument is ignored.
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion)
    {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        SettingsViewModel viewModel = this.viewModel;
        Ref.ObjectRef modeRef = this.editModeRef;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        AppDatabase db = viewModel.database;
        EditMode mode = (EditMode) modeRef.element;
        AppDaoImpl dao = (AppDaoImpl) db;
        dao.insertEditMode(mode);
        return unit;
    }

    public final Continuation<Unit> create(Object value, Continuation<?> completion)
    {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        InsertEditModeCoroutine coroutine = new InsertEditModeCoroutine(this.viewModel,this.editModeRef, completion);
        coroutine.scope = (CoroutineScope)value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    public InsertEditModeCoroutine(SettingsViewModel viewModel, Ref.ObjectRef editModeRef, Continuation completion)
    {
        super(2, completion);
        this.viewModel = viewModel;
        this.editModeRef = editModeRef;
    }
}
