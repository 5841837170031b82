package app.ui;

import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;

import app.MediaUrls;
import app.api.ApiClient;
import app.api.RequestParams;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class SearchClickListener implements View.OnClickListener {
    public final CloudSyncFragment owner;

    public SearchClickListener(CloudSyncFragment cloudSyncFragment) {
        this.owner = cloudSyncFragment;
    }

    /**
     * It either redirects to getting more uses, or counts a use and sends the query text as a
     * request.
     */
    @Override
    public final void onClick(View view) {
        // Without credits the button for getting more is triggered instead of searching
        if (owner.getRemainingUses() <= 0 && !"true".equals(MediaUrls.currentDir)) {
            // The credit check is skipped only when MediaUrls.currentDir is exactly the
            // string "true".
            Button btnGetCredits = owner.getBtnUnlockMore();
            if (btnGetCredits != null) {
                btnGetCredits.performClick();
            }
        } else {
            AppCompatEditText etQuery = owner.etQuery;
            Editable text = null;
            CharSequence query;
            if (etQuery == null) {
                query = null;
            } else {
                query = etQuery.getText();
            }
            // etQuery must be set here, or requireNonNull throws. An empty query does nothing at
            // all.
            Objects.requireNonNull(query);
            if (query.length() > 0) {
                // Hides the keyboard before the request. A null window token is passed if the
                // field is gone.
                InputMethodManager inputMethodManager = (InputMethodManager) owner.requireActivity().getSystemService("input_method");
                if (inputMethodManager != null) {
                    EditText editText = owner.etQuery;
                    inputMethodManager.hideSoftInputFromWindow(editText == null ? null : editText.getWindowToken(), 0);
                }
                owner.recordHashtagUse();
                RequestParams.Builder queryParams = new RequestParams.Builder();
                AppCompatEditText queryField = owner.etQuery;
                if (queryField != null) {
                    text = queryField.getText();
                }
                Objects.requireNonNull(text);
                queryParams.params.put("text", String.valueOf(text));
                // Each request picks one client id at random from MediaUrls.ritekitClientIds. An empty
                // list throws.
                Object clientId = CollectionsKt.random(MediaUrls.ritekitClientIds, Random.Default);
                queryParams.params.put("client_id", String.valueOf(clientId));
                // recordHashtagUse has already run. HashtagsCallback handles the response for the
                // owning fragment.
                ApiClient.createService().getHashtagSuggestions(queryParams.build().params).enqueue(new HashtagsCallback(owner));
            }
        }
    }
}
