/*
 * Keeps a locally stored Colors value in step with a remote source by comparing version keys.
 * syncValue reads the local key, fetches the remote key on the work scheduler, and downloads
 * Colors only when the two keys differ. Results are reported on the result scheduler through a
 * PublishSubject. getValue returns whatever is stored locally, whether or not a sync is in
 * progress.
 */
package ru.rambler.popcorn.sdk.domain.usecases;

import android.text.TextUtils;

import rx.Observable;
import rx.Scheduler;
import rx.subjects.PublishSubject;
import rx.Subscriber;

import ru.rambler.popcorn.sdk.data.model.colors.Colors;
import ru.rambler.popcorn.sdk.domain.repository.ColorsRemoteSource;
import ru.rambler.popcorn.sdk.domain.repository.ColorsRepository;

public class SettingSyncer {

    private ColorsRemoteSource remoteStore;
    private ColorsRepository localStore;
    private Scheduler resultScheduler;
    private Scheduler workScheduler;


    public SettingSyncer(ColorsRemoteSource remoteStore,
                         ColorsRepository localStore,
                         Scheduler resultScheduler,
                         Scheduler workScheduler) {

        this.remoteStore = remoteStore;
        this.localStore = localStore;
        this.resultScheduler = resultScheduler;
        this.workScheduler = workScheduler;
    }

    public Colors getValue() {
        return readStoredValue();
    }

    /**
     * The subject is returned before the chain emits, and a PublishSubject does not replay, so a
     * caller must subscribe right away to see the true or false outcome. onCompleted is not
     * forwarded, so the subject itself never completes.
     */
    public PublishSubject<Boolean> syncValue() {

        final PublishSubject<Boolean> result = PublishSubject.create();
        final String key = readKey();


        fetchRemoteKey()
                .flatMap(remoteKey -> fetchIfChanged(key, remoteKey))
                .subscribeOn(workScheduler)
                .observeOn(resultScheduler)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Writes back the key read at the start, undoing the remote key that
                        // fetchIfChanged saved before the download, so the next sync tries again.
                        saveKey(key);
                        result.onNext(false);
                    }

                    @Override
                    public void onNext(Object value) {
                        onSuccess((Colors) value);
                    }

                    private void onSuccess(Colors findEntries){
                        saveValue(findEntries);
                        result.onNext(true);
                    }


                });
        return result;
    }

    /**
     * When the keys match, the empty Observable only completes, so neither onNext nor onError runs
     * and the returned subject emits nothing.
     */
    private Observable fetchIfChanged(String key, String remoteKey){
        if (isDifferent(key, remoteKey)) {
            saveKey(remoteKey);
            return fetchRemoteValue();
        } else {
            return Observable.empty();
        }
    }

    private String readKey() {
        return localStore.getKey();
    }

    private Colors readStoredValue() {
        return localStore.getColors();
    }

    private Observable<String> fetchRemoteKey() {
        return remoteStore.getKey();
    }

    private Observable<Colors> fetchRemoteValue() {
        return remoteStore.getColors();
    }

    private void saveKey(String key) {
        localStore.saveKey(key);
    }

    private void saveValue(Colors value) {
        localStore.saveColors(value);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a missing local key and a null remote key
     * count as unchanged.
     */
    private boolean isDifferent(String oldKey, String newKey) {
        return !TextUtils.equals(oldKey, newKey);
    }

}
