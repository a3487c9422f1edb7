/*
 * Mutable entity for the edit-mode row: an id and a nullable Boolean, with value-based equals,
 * hashCode and toString.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class EditMode {
    public long editModeId;
    public Boolean value;

    public EditMode(long editModeId, Boolean value) {

            this.editModeId = editModeId;

            this.value = value;

    }

    public EditMode() {
        // Mask 3 sets both bits, so this gives EditMode(0, TRUE); the arguments passed alongside
        // it are ignored.
        this((long)0, null, 3);
    }

    // Bit 1 of the mask defaults the id to 0; bit 2 sets the value to true, otherwise it is null.
    public EditMode(long editModeId, Boolean value, int mask) {
        this((mask & 1) != 0 ? 0L : editModeId, (mask & 2) != 0 ? Boolean.TRUE : null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EditMode) {
                EditMode otherMode = (EditMode)other;
                if (this.editModeId == otherMode.editModeId && Intrinsics.areEqual(this.value, otherMode.value)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        byte nullHash = 0;

        // The Long hash of the id times 31, plus the Boolean's hash or 0 when it is null. Id 1
        // with null gives 31; id 1 with TRUE gives 31 + 1231 = 1262.
        return (Long.valueOf(this.editModeId).hashCode() * 31 + (this.value != null ? this.value.hashCode() : nullHash));
    }

    @Override
    public String toString() {
        return "EditMode(editModeId=" + this.editModeId + ", value=" + this.value + ")";
    }

}
