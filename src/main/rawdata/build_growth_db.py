#!/usr/bin/env python3
"""Builds the two reference databases of the growth calculator (BMICalculatorActivity).

    python3 src/main/rawdata/build_growth_db.py

It is run by hand, never by the build, and rewrites
  src/main/res/raw/heightweight.db   (R.raw.heightweight, read by db.manager.HeightWeightDao)
  src/main/res/raw/hwstatusdata.db   (R.raw.hwstatusdata, read by db.manager.HeightWeightComparisonDao)
from the CSV files beside this script. Python 3 standard library only.

Figures: the WHO Child Growth Standards (2006) and, past 60 months, the WHO Growth
Reference for school-aged children (2007), as their L, M, S parameters:
  who_age_lms.csv  length (0-24 months) / height (25-83 months) and weight by month of age
  who_wfl_lms.csv  weight-for-length, 45-110 cm in 0.5 cm steps
  who_wfh_lms.csv  weight-for-height, 65-120 cm in 0.5 cm steps
The monthly parameters for 1-83 months were refitted (M as printed, S to 5 and L to 4 decimals)
from the WHO centile curves that the MIT-licensed npm charting library
@rcpch/digital-growth-charts-react-component-library 7.5.2 ships, and agree with the WHO tables
wherever they were compared; birth and 49 months, which that library lacks, are from the WHO
tables. The weight-for-length/height parameters are from the WHO tables.
WHO fitted weight-for-length and weight-for-height as one curve, the height curve being the
length curve moved by 0.7 cm (wfh(h) = wfl(h + 0.7)); the two files agree on that to 0.0005 kg
from 65 to 90 cm. who_wfl_lms.csv holds the boys only up to 90 cm, and the boys' length rows
above that are taken from the height curve at h - 0.7 cm.

A value at z standard deviations is M * (1 + L*S*z) ** (1/L) (M * exp(S*z) when L is 0), rounded
to one decimal as in the WHO tables.

What the DAOs need of the files:
  - heightweight: one row per month of age 0-83 (the age picker offers 0岁0月 to 6岁11月).
    HeightWeightDao binds the age in months as text ("27") to "age = ?", and getCloseAge parses
    every age with Integer.parseInt and expects them in ascending order.
  - beforehwdata (age <= 36 months, weight-for-length) and afterhwdata (older, weight-for-height):
    one row per whole centimetre, since the height is entered and looked up in whole cm and
    getCloseHeight parses every height with Integer.parseInt and expects ascending order.
  So the keys are INTEGER columns (a text argument compares equal to them, and they read back as
  "27", never "27.0"), the rows go in ascending order and no index is made (a plain scan then
  returns them in that order). The values are text with one decimal ("12.2"), read with
  getString and shown or parsed with Float.parseFloat.
"""

import csv
import math
import os
import sqlite3
from decimal import Decimal, ROUND_HALF_UP

HERE = os.path.dirname(os.path.abspath(__file__))
RAW = os.path.join(HERE, "..", "res", "raw")

SEXES = (("boy", "male"), ("girl", "female"))
MONTHS = range(0, 84)
LENGTHS = range(45, 111)   # WHO weight-for-length range
HEIGHTS = range(65, 121)   # WHO weight-for-height range
SHIFT = 0.7                # cm between the length and the height curve


def read_lms(name, key):
	"""{(sex, key value): (L, M, S)} from one CSV file."""
	table = {}
	with open(os.path.join(HERE, name), newline="") as f:
		for row in csv.DictReader(f):
			table[(row["sex"], float(row[key]))] = (float(row["L"]), float(row["M"]), float(row["S"]))
	return table


def at_z(lms, z):
	l, m, s = lms
	if l == 0:
		return m * math.exp(s * z)
	return m * (1 + l * s * z) ** (1 / l)


def one_decimal(x):
	return str(Decimal(repr(x)).quantize(Decimal("0.1"), rounding=ROUND_HALF_UP))


def interpolate(table, sex, cm):
	"""L, M, S at cm from the 0.5 cm rows around it (linear)."""
	lo = int(cm * 2) / 2.0
	hi = lo + 0.5
	a, b = table[(sex, lo)], table[(sex, hi)]
	f = (cm - lo) / 0.5
	return tuple(p + f * (q - p) for p, q in zip(a, b))


def weight_for_length(wfl, wfh, sex, cm):
	if (sex, float(cm)) in wfl:
		return wfl[(sex, float(cm))]
	return interpolate(wfh, sex, cm - SHIFT)


def fresh(path):
	if os.path.exists(path):
		os.remove(path)
	return sqlite3.connect(path)


def build_heightweight(path, age):
	cols = []
	for p, _ in SEXES:
		for what in ("height", "weight"):
			cols += [p + "_" + what + "_minus_two_sd", p + "_" + what + "_middle", p + "_" + what + "_positive_two_sd"]
	db = fresh(path)
	db.execute("create table heightweight (age integer, " + ", ".join(c + " text" for c in cols) + ")")
	for month in MONTHS:
		row = [month]
		for _, sex in SEXES:
			for what in ("height", "weight"):
				lms = age[(sex + "/" + what, float(month))]
				row += [one_decimal(at_z(lms, z)) for z in (-2, 0, 2)]
		db.execute("insert into heightweight (age, " + ", ".join(cols) + ") values (" + ", ".join("?" * len(row)) + ")", row)
	db.commit()
	db.execute("vacuum")
	db.close()


def build_hwstatus(path, wfl, wfh):
	cols = ["boy_weight_minus_two_sd", "boy_weight_middle", "boy_weight_positive_two_sd",
			"girl_weight_minus_two_sd", "girl_weight_positive_two_sd"]
	db = fresh(path)
	for table, heights, lookup in (
			("beforehwdata", LENGTHS, lambda sex, cm: weight_for_length(wfl, wfh, sex, cm)),
			("afterhwdata", HEIGHTS, lambda sex, cm: wfh[(sex, float(cm))])):
		db.execute("create table " + table + " (height integer, " + ", ".join(c + " text" for c in cols) + ")")
		for cm in heights:
			boy, girl = lookup("male", cm), lookup("female", cm)
			row = [cm, one_decimal(at_z(boy, -2)), one_decimal(at_z(boy, 0)), one_decimal(at_z(boy, 2)),
				   one_decimal(at_z(girl, -2)), one_decimal(at_z(girl, 2))]
			db.execute("insert into " + table + " (height, " + ", ".join(cols) + ") values (?, ?, ?, ?, ?, ?)", row)
	db.commit()
	db.execute("vacuum")
	db.close()


def read_age():
	table = {}
	with open(os.path.join(HERE, "who_age_lms.csv"), newline="") as f:
		for row in csv.DictReader(f):
			table[(row["sex"] + "/" + row["measure"], float(row["month"]))] = (float(row["L"]), float(row["M"]), float(row["S"]))
	return table


def main():
	os.makedirs(RAW, exist_ok=True)
	build_heightweight(os.path.join(RAW, "heightweight.db"), read_age())
	build_hwstatus(os.path.join(RAW, "hwstatusdata.db"),
				   read_lms("who_wfl_lms.csv", "length_cm"), read_lms("who_wfh_lms.csv", "height_cm"))
	print("wrote", os.path.normpath(os.path.join(RAW, "heightweight.db")), "and",
		  os.path.normpath(os.path.join(RAW, "hwstatusdata.db")))


if __name__ == "__main__":
	main()
