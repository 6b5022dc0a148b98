/*
 * Carries a status string and reports success when it equals "Success".
 */
package ru.rambler.buyticket.data.vo;

public class Response2 {

	private String status;

	public Response2() {
	}

	public String getStatus() {
		return status;
	}

	public boolean isSuccess() {
		// Exact, case-sensitive match, so "success" or "SUCCESS" gives false.
		return status.equals("Success");
	}

	public void setStatus(String status) {
		this.status = status;
	}


}
