#!/usr/bin/env bash
# Fails when an R.<type>.<name> or R2.<type>.<name> that src/main/java names is missing from the
# generated R (android.R and other packages' R are left out). Usage: check-r.sh <generated R.java>
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
rjava=${1:?generated R.java}
have=$(awk '/public static final class/ {c=$5} /public static final int(\[\])? /{n=$5; sub(/=.*/, "", n); print c "." n}' "$rjava" | sort -u)
named=$(grep -rhoE '(^|[^A-Za-z0-9_.])R2?\.[a-z]+\.[A-Za-z0-9_]+' "$root/src/main/java" --include='*.java' --include='*.kt' \
  | sed -E 's/^[^R]*R2?\.//' | sort -u)
missing=$(comm -23 <(echo "$named") <(echo "$have"))
if [ -n "$missing" ]; then
  echo "check-r: missing from the generated R:" >&2
  echo "$missing" | sed 's/^/  /' >&2
  exit 1
fi
echo "check-r: all $(echo "$named" | wc -l) resources named in src/main/java resolve"
