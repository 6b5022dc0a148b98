package ru.rambler.buyticket.cache.tickets;

import f.h_2;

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

    public h_2<List<Performance>> getTickets() {
        final f.d_2<List<Performance>> localTickets = localStore.getAllTickets().h(f.d_2.c()).e();
        return api.fetchAllTickets()
                .d(remoteData ->
                        TicketRepository.this.mergeTickets(localTickets, remoteData)).h(localTickets).a();
    }

    /**
     * After findMissing and selectChanges, the whole local store is read again through
     * getLocalTickets. Its arguments are not used, so the result is the stored list, not
     * remoteData.
     */
    private f.d_2<List<Performance>> mergeTickets(final f.d_2<List<Performance>> localTickets, final List<Performance> remoteData) {
        return f.d_2.a(findMissing(localTickets, remoteData),
                selectChanges(localTickets, remoteData).m(),
                (missing, changes) -> TicketRepository.this.getLocalTickets(missing, changes))
                .d(observable -> observable);
    }

    private f.d_2<List<Performance>> getLocalTickets(final Boolean aBoolean, final List<Performance> changes) {
        return localStore.getAllTickets();
    }

    public h_2<List<Performance>> getTicketsByQuery(BonusTicketRequest request) {
        return api.searchTickets(request).a();
    }

    public f.d_2<Performance> getTicket(final String url) {
        // A null return means no ticket. getTicketById is called a second time below for a
        // non-null result.
        if (localStore.getTicketById(url) == null) {
            return f.d_2.c();
        }

        final f.d_2<Performance> localTicket = localStore.getTicketById(url).h(f.d_2.c()).e();
        return localTicket.d(api.fetchTicketById(url).d(remote -> TicketRepository.this.fetchTicket(localTicket, remote)));
    }

    private f.d_2<Performance> fetchTicket(f.d_2<Performance> localTicket, Performance remote) {
        return selectChanges(localTicket.m(), Collections.singletonList(remote));
    }

    public f.d_2<Performance> getLocalTicket(Performance data) {
        return localStore.saveTicket(data);
    }

    /**
     * For each local ticket that is featured or has a state other than 0, its flags are copied
     * onto the equal remote item before the remote items are saved.
     */
    private f.d_2<Performance> selectChanges(f.d_2<List<Performance>> localTickets, List<Performance> remoteResults) {
        f.d_2<Performance> listObservable = f.d_2.a((Iterable<Performance>) remoteResults);
        return localTickets.e(list -> list)
                .c(localData -> TicketRepository.this.isActive(localData))
                .b(localData -> {
                    // carry the local flags over to the matching remote item
                    Performance data = findInList(localData, remoteResults);
                    updateIfActive(localData, data);
                    copyIfNeeded(localData, data);
                })
                .h()
                .e(listObservable)
                .h(listObservable)
                .d(localStore::saveTicket);
    }

    private Performance findInList(Performance localData, List<Performance> remoteResults) {
        // Matching uses Performance.equals. The local item must be in remoteResults: indexOf gives
        // -1 otherwise, and get(-1) throws IndexOutOfBoundsException.
        return remoteResults.get(remoteResults.indexOf(localData));
    }

    private boolean updateIfActive(Performance localData, Performance remoteData) {
        if (localData.isFeatured()) {
            remoteData.markFeatured();
            return true;
        }
        return false;
    }

    private boolean copyIfNeeded(Performance localData, Performance remoteData) {
        if (localData.isNotState(0)) {
            remoteData.copyStateFrom(localData);
            return true;
        }
        return false;
    }

    /**
     * Local tickets absent from the remote list, by equals, are checked with
     * localStore.hasChanges.
     */
    private f.d_2<Boolean> findMissing(f.d_2<List<Performance>> localTickets, List<Performance> remoteResults) {
        return localTickets.e(list -> list)
                .c(localData -> TicketRepository.isNotInList(remoteResults, localData))
                .d(localStore::hasChanges)
                .h(f.d_2.c())
                .i();
    }

    private static Boolean isNotInList(List<Performance> remoteData, Performance mark) {
        return !remoteData.contains(mark);
    }

    public f.d_2<Boolean> checkTicketStatus(Performance ticket) {
        return api.fetchTicketInfo(ticket.getSlug()).d(agreement -> TicketRepository.this.resolveStatus(ticket, agreement));
    }

    private f.d_2<Boolean> resolveStatus(Performance ticket, Agreement agreement) {
        // The local store is consulted only for an accepted agreement; otherwise the result is
        // false.
        return agreement.isAccepted() ? localStore.hasChanges(ticket) : f.d_2.a(false);
    }

    public f.d_2<String> getTicketUrl(Performance data) {
        return api.getTicketUrl(data);
    }

    private boolean isActive(Performance localData) {
        // These are the same two conditions updateIfActive and copyIfNeeded test, so keep them in
        // step.
        return localData.isFeatured() || localData.isNotState(0);
    }

}
