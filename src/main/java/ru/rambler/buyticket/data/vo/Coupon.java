/*
 * Holds a coupon's name, active flag and code, set through the nested builder; only the flag and
 * the code have getters.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

public class Coupon implements Serializable {

	private static final long serialVersionUID = 1467360411074L;

	private String name;
	private boolean active;
	private String code;

	public boolean isActive() {
		return active;
	}

	public String getCode() {
		return code;
	}

	public static class CouponBuilder {

		private Coupon coupon;

		public CouponBuilder() {
			this.coupon = new Coupon();
		}

		public CouponBuilder setName(String name) {
			coupon.name = name;
			return this;
		}

		public CouponBuilder setActive(boolean active) {
			coupon.active = active;
			return this;
		}

		public CouponBuilder setCode(String code) {
			coupon.code = code;
			return this;
		}

		/**
		 * Returns the one Coupon this builder wraps; calling build twice yields the same object.
		 */
		public Coupon build() {
			return coupon;
		}
	}
}
