/*
 * Carries a list of MivoEventMivoPass items and an error response string. The list is stored by
 * reference, not copied.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.pass.scan.MivoEventMivoPass;

public class GetEventMivoPassListEvent {
    public List<MivoEventMivoPass> eventMivoPassList;
    public String errResponse;
    public GetEventMivoPassListEvent(List<MivoEventMivoPass> eventMivoPass, String errResponse) {
        this.eventMivoPassList = eventMivoPass;
        this.errResponse = errResponse;
    }
}
