package app.zalbenix.childdiscount;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torbelio.cashbeecharge.R;

import org.jetbrains.annotations.NotNull;

/**
 * Navigation from the birth-date input to the discount confirmation (childDiscountInputCompleteFragment),
 * carrying the birth date, the discount type, the grade and where the flow started.
 */
public final class CardRegisterListener implements NavDirections {

    @NotNull
    public final String mBirth;
    @NotNull
    public final String disType;
    @NotNull
    public final String mGrade;
    @NotNull
    public final String wayFrom;

    public CardRegisterListener(@NotNull String mBirth, @NotNull String disType, @NotNull String mGrade, @NotNull String wayFrom) {
        this.mBirth = mBirth;
        this.disType = disType;
        this.mGrade = mGrade;
        this.wayFrom = wayFrom;
    }

    @Override
    public int getActionId() {
        // The graph's action into the confirmation screen, shared with the grade choice.
        return R.id.action_childDiscountSelectGradeFragment_to_childDiscountInputCompleteFragment;
    }

    @Override
    @NotNull
    public Bundle getArguments() {
        // The keys are the ones ChildDiscountInputCompleteFragmentArgs.fromBundle reads.
        Bundle arguments = new Bundle();
        arguments.putString("disType", this.disType);
        arguments.putString("mBirth", this.mBirth);
        arguments.putString("mGrade", this.mGrade);
        arguments.putString("wayFrom", this.wayFrom);
        return arguments;
    }
}
