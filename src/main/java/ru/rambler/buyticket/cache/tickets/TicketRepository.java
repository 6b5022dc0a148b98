/*
 * Combines remote data from TicketApi with the local TicketStore. In selectChanges, remote items
 * get the featured flag and state of matching local items, matched by Performance.equals, and each
 * remote item is then saved. getTickets rereads the whole store after those saves and falls back
 * to local data when the remote side fails. Searches and URL lookups pass straight to the API.
 * checkTicketStatus also asks the store about changes.
 */
package ru.rambler.buyticket.cache.tickets;

import rx.Observable;
import rx.Single;

import java.util.Collections;
import java.util.List;

import ru.rambler.buyticket.data.request.BonusTicketRequest;
import ru.rambler.buyticket.data.vo.Agreement;
import ru.rambler.buyticket.data.vo.Performance;

public class TicketRepository {

    private final TicketApi api;
    private final TicketStore localStore;

    public TicketRepository(TicketApi api, TicketStore localStore) {
        this.api = api;
        this.localStore = localStore;
    }

    /**
     * toSingle fails unless exactly one list arrives. So a failing API together with an empty or
     * failing store ends in an error.
     */
    public Single<List<Performance>> getTickets() {
        // Store errors become an empty stream. cache() subscribes to the store once and shares its
        // list between the merge steps and the error fallback.
        final Observable<List<Performance>> localTickets = localStore.getAllTickets().onErrorResumeNext(Observable.empty()).cache();
        return api.fetchAllTickets()
                .flatMap(remoteData ->
                        TicketRepository.this.mergeTickets(localTickets, remoteData)).onErrorResumeNext(localTickets).toSingle();
    }

    private Observable<List<Performance>> mergeTickets(final Observable<List<Performance>> localTickets, final List<Performance> remoteData) {
        // zip waits for both sides. selectChanges saves the remote items as a side effect, so the
        // final store read includes them.
        return Observable.zip(findMissing(localTickets, remoteData),
                selectChanges(localTickets, remoteData).toList(),
                (missing, changes) -> TicketRepository.this.getLocalTickets(missing, changes))
                .flatMap(observable -> observable);
    }

    /**
     * Rereads the full store list after the saves; this list is what getTickets returns.
     */
    private Observable<List<Performance>> getLocalTickets(final Boolean aBoolean, final List<Performance> changes) {
        return localStore.getAllTickets();
    }

    public Single<List<Performance>> getTicketsByQuery(BonusTicketRequest request) {
        return api.searchTickets(request).toSingle();
    }

    /**
     * Emits the local item first, if there is one, then the merged and saved remote item. If the
     * store returns no observable, nothing is emitted and no remote fetch is made.
     */
    public Observable<Performance> getTicket(final String url) {
        if (localStore.getTicketById(url) == null) {
            return Observable.empty();
        }

        final Observable<Performance> localTicket = localStore.getTicketById(url).onErrorResumeNext(Observable.empty()).cache();
        return localTicket.concatWith(api.fetchTicketById(url).flatMap(remote -> TicketRepository.this.fetchTicket(localTicket, remote)));
    }

    private Observable<Performance> fetchTicket(Observable<Performance> localTicket, Performance remote) {
        return selectChanges(localTicket.toList(), Collections.singletonList(remote));
    }

    public Observable<Performance> getLocalTicket(Performance data) {
        return localStore.saveTicket(data);
    }

    /**
     * Returns the remote items after each is saved. ignoreElements makes the local pass emit
     * nothing, so switchIfEmpty always emits remoteResults, and only after every active local item
     * has copied its flags onto its match. A local-side error falls back to the plain remote list.
     * Example: local A is featured and remote is [A', B] with A equal to A'. A' gets marked
     * featured, then A' and B are saved.
     */
    private Observable<Performance> selectChanges(Observable<List<Performance>> localTickets, List<Performance> remoteResults) {
        Observable<Performance> listObservable = Observable.from((Iterable<Performance>) remoteResults);
        return localTickets.flatMapIterable(list -> list)
                .filter(localData -> TicketRepository.this.isActive(localData))
                .doOnNext(localData -> {
                    // carry the local flags over to the matching remote item
                    Performance data = findInList(localData, remoteResults);
                    if (data != null) {
                        updateIfActive(localData, data);
                        copyIfNeeded(localData, data);
                    }
                })
                .ignoreElements()
                .switchIfEmpty(listObservable)
                .onErrorResumeNext(listObservable)
                .flatMap(localStore::saveTicket);
    }

    private Performance findInList(Performance localData, List<Performance> remoteResults) {
        // Matching uses Performance.equals. A local item that is not in remoteResults gives null.
        int index = remoteResults.indexOf(localData);
        return index < 0 ? null : remoteResults.get(index);
    }

    private boolean updateIfActive(Performance localData, Performance remoteData) {
        if (localData.isFeatured()) {
            remoteData.markFeatured();
            return true;
        }
        return false;
    }

    private boolean copyIfNeeded(Performance localData, Performance remoteData) {
        // A local state other than 0 is copied onto the remote item, so it survives a remote
        // refresh.
        if (localData.isNotState(0)) {
            remoteData.copyStateFrom(localData);
            return true;
        }
        return false;
    }

    /**
     * Emits true when no local item outside remoteResults yields a hasChanges value, for example
     * when every local item is also remote. A store error also gives true, because it becomes an
     * empty stream.
     */
    private Observable<Boolean> findMissing(Observable<List<Performance>> localTickets, List<Performance> remoteResults) {
        return localTickets.flatMapIterable(list -> list)
                .filter(localData -> TicketRepository.isNotInList(remoteResults, localData))
                .flatMap(localStore::hasChanges)
                .onErrorResumeNext(Observable.empty())
                .isEmpty();
    }

    private static Boolean isNotInList(List<Performance> remoteData, Performance mark) {
        return !remoteData.contains(mark);
    }

    public Observable<Boolean> checkTicketStatus(Performance ticket) {
        return api.fetchTicketInfo(ticket.getSlug()).flatMap(agreement -> TicketRepository.this.resolveStatus(ticket, agreement));
    }

    /**
     * The store is asked about changes only when the agreement is accepted; otherwise the result
     * is false.
     */
    private Observable<Boolean> resolveStatus(Performance ticket, Agreement agreement) {
        return agreement.isAccepted() ? localStore.hasChanges(ticket) : Observable.just(false);
    }

    public Observable<String> getTicketUrl(Performance data) {
        return api.getTicketUrl(data);
    }

    /**
     * Uses the same two conditions that updateIfActive and copyIfNeeded act on, so only local
     * items with something to copy are considered.
     */
    private boolean isActive(Performance localData) {
        return localData.isFeatured() || localData.isNotState(0);
    }

}
