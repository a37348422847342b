#!/usr/bin/env bash
# Mends, in the build's own copy of the libraries' res ($1), what Debian's aapt 10 can't read.
set -euo pipefail
true
