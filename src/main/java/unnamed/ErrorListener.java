package unnamed;

public final class ErrorListener implements ResponseCallbacks.FailureListener {

    public final TagsCallback callback;

    @Override
    public final void onErrorResponse(ErrorResponse errorResponse) {
        if (this.callback != null) {
            // A null message reaches the callback as the text "null".
            this.callback.onError(String.valueOf(errorResponse.getMessage()));
        }
    }

    public ErrorListener(TagsCallback tagsCallback) {
        callback = tagsCallback;
    }
}
