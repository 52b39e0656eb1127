package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

/**
 * Stand-in for Google Fit's HistoryClient (play-services-fitness is not served): today's total of a data
 * type comes from {@link LocalHistory}; a day with no reading gives an empty data set, as Fit does.
 */
public class HistoryClient {
    protected final Context context;
    protected final GoogleSignInAccount account;

    HistoryClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    public Task<DataSet> readDailyTotal(DataType dataType) {
        Number total = LocalHistory.getDailyTotal(System.currentTimeMillis(), dataType);
        DataSet dataSet = total == null
                ? new DataSet(dataType, Collections.<DataPoint>emptyList())
                : new DataSet(dataType, Collections.singletonList(new DataPoint(dataType, new Value(dataType.getField().getFormat(), total))));
        // Already complete, unlike Fit's, whose task completes when the service replies.
        return Tasks.forResult(dataSet);
    }
}
